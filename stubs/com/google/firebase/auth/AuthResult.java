// Stand-in for Firebase Auth's sign-in result type; no sign-in succeeds here.
package com.google.firebase.auth;

public interface AuthResult {
}
