// Stand-in for firebase-appcheck's AppCheckProviderFactory (not served): plain.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
