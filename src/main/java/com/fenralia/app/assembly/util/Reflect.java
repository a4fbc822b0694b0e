/*
 * Reads a field by name from an object, private or not. It looks in the object's own class first,
 * then in each superclass in turn, until one of them declares the field.
 */
package com.fenralia.app.assembly.util;

import java.lang.reflect.Field;

/**
 * 反射读取私有字段：先在对象的类里找，再逐级向父类找
 */
public class Reflect {
    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        // The first class up the chain that declares the name wins, so a subclass field hides a
        // same-named superclass field. Primitive values come back boxed.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain, up to Object, declares the name.
        throw new IllegalArgumentException("no field " + name + " in " + object.getClass().getName());
    }
}
