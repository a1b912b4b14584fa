// Stand-in for Firebase's GenericTypeIndicator: names the generic type a snapshot is read as.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
