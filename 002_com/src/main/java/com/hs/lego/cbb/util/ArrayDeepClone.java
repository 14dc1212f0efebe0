/*
 * Copies a value by writing it with Java serialization and reading it back. Every object reachable
 * from the value must therefore be Serializable, and failures surface as LegoUncheckedException.
 */
package com.hs.lego.cbb.util;

import com.hs.lego.core.sdk.exception.LegoUncheckedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep copies of serializable values, so that a bean does not share a mutable value with its caller.
 */
public final class ArrayDeepClone {

    private ArrayDeepClone() {
    }

    /**
     * @param obj a serializable value, or null
     * @return an independent copy of obj, or null for null
     */
    public static Object deepClone(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            // Closing flushes the stream's buffered block data; without it, toByteArray could miss
            // the tail of the object.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            // The result is a new graph of the same classes, returned as Object for the caller to
            // cast.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new LegoUncheckedException(e);
        }
    }
}
