package com.lanrario.datawarehouse.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A stored user session: its ObjectBox id and the data-warehouse token it belongs to.
 */
@Entity
public class DwhUserSession {
    @Id
    private long id;

    private String auth;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
