/*
 * Converts objects to JSON text and back through one shared Jackson 1 ObjectMapper, reached via
 * the singleton from getInstance. Both conversions take the same static lock before using the
 * mapper and release it in a finally block, so at most one conversion runs at a time across all
 * threads. Every checked Jackson or I/O failure is rethrown as an unchecked
 * IllegalArgumentException that names the method and keeps the original exception as its cause.
 */
package com.huawei.atic.collector.util;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * JSON 转换工具类.
 */
public final class JsonUtils {
    /**
     * Single mapper shared by every caller; each use goes through the lock below.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final JsonUtils UTILS = new JsonUtils();

    /**
     * Static rather than per instance, so it serializes calls from every holder of the singleton.
     */
    private static ReentrantLock lock = new ReentrantLock();

    private JsonUtils() {
        // 工具类.
    }

    /**
     * getInstance. JsonUtils
     * 
     * @return JsonUtils
     */
    public static JsonUtils getInstance() {
        return UTILS;
    }

    /**
     * objectToJsonString. String
     * 
     * @param object
     *            Object
     * @return String
     */
    public String objectToJsonString(Object object) {
        // Taken before the try, so the finally only unlocks a lock this thread holds.
        lock.lock();
        try {
            StringBuilder sb = new StringBuilder();
            try {
                sb.append(MAPPER.writeValueAsString(object));
            } catch (JsonGenerationException e) {
                throw new IllegalArgumentException("objectToJsonString():",
                        e);
            } catch (JsonMappingException e) {
                throw new IllegalArgumentException("objectToJsonString():",
                        e);
            } catch (IOException e) {
                throw new IllegalArgumentException("objectToJsonString():",
                        e);
            }

            return sb.toString();
        } finally {
            lock.unlock();
        }
    }

    /**
     * jsonStringToObject. T
     * 
     * @param string
     *            String
     * @param type
     *            Class<T>
     * @return T
     */
    public <T> T jsonStringToObject(final String string, final Class<T> type) {
        lock.lock();
        try {
            // A parse, mapping or read failure surfaces as IllegalArgumentException, and the
            // finally still releases the lock on that path.
            T result = this.MAPPER.readValue(string, type);
            return result;
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("jsonStringToObject():", e);
        } catch (JsonMappingException e) {
            throw new IllegalArgumentException("jsonStringToObject():", e);
        } catch (IOException e) {
            throw new IllegalArgumentException("jsonStringToObject():", e);
        } finally {
            lock.unlock();
        }
    }
    
}
