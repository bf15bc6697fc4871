/*
 * Turns a Serializable object into one line of Base64 text through Java object serialization, and
 * fromString turns that text back into the object. Callers must cast the result and must have the
 * same classes on the classpath, or readObject throws ClassNotFoundException.
 */
package com.galvedex.ryde.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Java serialization of an object into Base64 text for the preferences, and back. */
public class SerializeUitls {
    public static String toString(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the object stream in try-with-resources flushes its buffered bytes, so
        // toByteArray below sees the complete serialized form.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        // NO_WRAP keeps the text on one line; the DEFAULT decode in fromString accepts it.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object fromString(String text) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        }
    }
}
