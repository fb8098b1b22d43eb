/*
 * A persisted command entity, built either from a CommandProto reply or from free-form content
 * with the ProjectCustomized type. Both factories give it an id from the hash of a random string.
 */
package world.holla.lib.model;

import io.objectbox.annotation.Entity;

import world.holla.im.model.protobuf.CommandProto;
import world.holla.lib.model.type.CommandType;
import world.holla.lib.util.StringUtils;

@Entity
public class Command implements IModel {

    private long id;
    private CommandType type;
    private String content;

    /**
     * Neither factory sets this, so it starts false; it is also left out of equals, hashCode and
     * toString.
     */
    private boolean crossMatch;

    public static Command create(CommandProto reply) {
        Command command = new Command();
        command.setType(CommandType.of(reply.getType()));
        command.setContent(reply.getContent());
        // hashCode yields an int, so the id always lies in the int range and may be negative.
        command.setId(StringUtils.randomId().hashCode());
        return command;
    }

    public static Command createProjectCustomizedCommand(String content) {
        Command command = new Command();
        command.setContent(content);
        command.setType(CommandType.ProjectCustomized);
        command.setId(StringUtils.randomId().hashCode());
        return command;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public CommandType getType() {
        return type;
    }

    public void setType(CommandType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Command{");
        sb.append("id=").append(id);
        sb.append(", type=").append(type);
        sb.append(", content='").append(content).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public boolean isCrossMatch() {
        return crossMatch;
    }

    public void setCrossMatch(boolean crossMatch) {
        this.crossMatch = crossMatch;
    }

    /**
     * Equality uses only id, type and content, so two commands that differ only in crossMatch are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Command command = (Command) o;

        if (id != command.id) return false;
        if (type != command.type) return false;
        return content != null ? content.equals(command.content) : command.content == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its halves, then mixes in type and content
        // with the 31 multiplier; for id 5 with null type and content this gives 31*(31*5) = 4805.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }
}
