// Part of the Firebase Realtime Database stand-in (firebase-database is not served): maps the app's
// values to the JSON tree of FirebaseDatabase and back, the way Firebase maps beans: public fields
// and getters/setters by name, nested models, maps, lists, enums by name, numbers widened/narrowed.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ClassMapper {
    /** Firebase's child order: keys that read as 32-bit integers first, by number, then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private ClassMapper() {
    }

    static Map<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?[0-9]{1,10}")) return null;
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }

    // ---------------------------------------------------------------- app value -> tree

    /** The tree form of a value: String, Long, Double, Boolean, a sorted Map, or null (nothing). */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        // Characters become one-letter strings here; Firebase refuses to serialize a Character and
        // asks for a String.
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        // Resolved from the device clock while mapping, whereas Firebase fills the timestamp in
        // with the server's time.
        if (ServerValue.TIMESTAMP.equals(value)) return System.currentTimeMillis();
        Map<String, Object> node = newNode();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Any key type is turned into a string with String.valueOf here; Firebase only
                // accepts maps with String keys.
                put(node, String.valueOf(e.getKey()), toTree(e.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) put(node, String.valueOf(i++), toTree(item));
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) put(node, String.valueOf(i), toTree(Array.get(value, i)));
        } else {
            beanToTree(value, node);
        }
        return node.isEmpty() ? null : node;
    }

    private static void put(Map<String, Object> node, String key, Object tree) {
        if (tree != null) node.put(key, tree);
    }

    private static void beanToTree(Object bean, Map<String, Object> node) {
        try {
            // No annotation is consulted: Firebase leaves out members marked @Exclude and renames
            // those marked @PropertyName, and this stub does neither, for writing or for reading.
            for (Method m : bean.getClass().getMethods()) {
                String name = getterProperty(m);
                if (name != null) put(node, name, toTree(m.invoke(bean)));
            }
            for (Field f : bean.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !node.containsKey(f.getName())) {
                    put(node, f.getName(), toTree(f.get(bean)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to serialize " + bean.getClass().getName(), e);
        }
    }

    /** The property a public getter (getX / isX, no parameters) reads, else null. */
    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class) {
            return null;
        }
        String n = m.getName();
        String rest = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : null;
        if (rest == null || rest.isEmpty()) return null;
        // leading capitals become lower case: getName -> name, getURL -> url
        int i = 0;
        while (i < rest.length() && Character.isUpperCase(rest.charAt(i))) i++;
        return rest.substring(0, i).toLowerCase() + rest.substring(i);
    }

    // ---------------------------------------------------------------- tree -> app value

    static Object fromTree(Object tree, Type type) {
        if (tree == null) return null;
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            Type[] args = pt.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) return toMap(tree, raw, args[1]);
            if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) return toList(tree, args[0]);
            return fromTree(tree, raw);
        }
        if (type instanceof WildcardType) return fromTree(tree, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return fromTree(tree, ((TypeVariable<?>) type).getBounds()[0]);
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Arrays are not supported, use Lists instead");
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return plain(tree);
        if (c == String.class) return expect(tree, String.class, c);
        if (c == Boolean.class || c == boolean.class) return expect(tree, Boolean.class, c);
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return toNumber(expect(tree, Number.class, c), c);
        if (c.isEnum()) return toEnum(expect(tree, String.class, c), c);
        if (Map.class.isAssignableFrom(c)) return toMap(tree, c, Object.class);
        if (Collection.class.isAssignableFrom(c)) return toList(tree, Object.class);
        if (c.isArray()) throw new DatabaseException("Arrays are not supported, use Lists instead");
        return toBean(expect(tree, Map.class, c), c);
    }

    private static <V> V expect(Object tree, Class<V> treeType, Class<?> target) {
        if (!treeType.isInstance(tree)) {
            throw new DatabaseException("Failed to convert value of type "
                    + tree.getClass().getName() + " to " + target.getName());
        }
        return treeType.cast(tree);
    }

    private static Object toNumber(Number n, Class<?> c) {
        // Narrowing here truncates silently, so 3000000000 read as an int gives -1294967296;
        // Firebase throws for numbers outside the 32-bit range.
        if (c == Integer.class || c == int.class) return n.intValue();
        if (c == Long.class || c == long.class) return n.longValue();
        if (c == Double.class || c == double.class) return n.doubleValue();
        if (c == Float.class || c == float.class) return n.floatValue();
        if (c == Short.class || c == short.class) return n.shortValue();
        if (c == Byte.class || c == byte.class) return n.byteValue();
        if (c == Number.class) return n;
        throw new DatabaseException("Failed to convert a number to " + c.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object toEnum(String name, Class<?> c) {
        try {
            return Enum.valueOf((Class<Enum>) c, name);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + name + "\"");
        }
    }

    /** A node as plain Java values: maps with array-like keys (0..n) read as Lists. */
    private static Object plain(Object tree) {
        if (!(tree instanceof Map)) return tree;
        Map<?, ?> node = (Map<?, ?>) tree;
        if (isArrayLike(node)) return toList(node, Object.class);
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : node.entrySet()) out.put((String) e.getKey(), plain(e.getValue()));
        return out;
    }

    private static boolean isArrayLike(Map<?, ?> node) {
        int max = -1;
        for (Object key : node.keySet()) {
            Integer i = asInt((String) key);
            if (i == null || i < 0) return false;
            max = Math.max(max, i);
        }
        return max < 2 * node.size();
    }

    private static List<Object> toList(Object tree, Type itemType) {
        Map<?, ?> node = expect(tree, Map.class, List.class);
        if (!isArrayLike(node)) {
            throw new DatabaseException("Expected a List while deserializing, but got a Map");
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<?, ?> e : node.entrySet()) {
            int index = asInt((String) e.getKey());
            while (out.size() < index) out.add(null);
            out.add(fromTree(e.getValue(), itemType));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object tree, Class<?> mapClass, Type valueType) {
        Map<?, ?> node = expect(tree, Map.class, mapClass);
        Map<String, Object> out;
        if (mapClass.isInterface() || Modifier.isAbstract(mapClass.getModifiers())) {
            out = new HashMap<>();
        } else {
            out = (Map<String, Object>) newInstance(mapClass);
        }
        for (Map.Entry<?, ?> e : node.entrySet()) out.put((String) e.getKey(), fromTree(e.getValue(), valueType));
        return out;
    }

    private static Object newInstance(Class<?> c) {
        Constructor<?> constructor;
        try {
            constructor = c.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        }
        try {
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + c.getName(), e);
        }
    }

    private static Object toBean(Map<?, ?> node, Class<?> c) {
        Object bean = newInstance(c);
        for (Map.Entry<?, ?> e : node.entrySet()) {
            String key = (String) e.getKey();
            try {
                Method setter = setter(c, key);
                if (setter != null) {
                    setter.invoke(bean, fromTree(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = field(c, key);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, fromTree(e.getValue(), field.getGenericType()));
                }
                // a key with no property on the class is skipped, as Firebase does
            } catch (ReflectiveOperationException | IllegalArgumentException ex) {
                throw new DatabaseException("Failed to set " + key + " on " + c.getName(), ex);
            }
        }
        return bean;
    }

    /** A public setter setX(one value) whose property name is the key, case aside. */
    private static Method setter(Class<?> c, String key) {
        for (Method m : c.getMethods()) {
            String n = m.getName();
            if (n.length() > 3 && n.startsWith("set") && n.substring(3).equalsIgnoreCase(key)
                    && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    /**
     * A field named as the key (exact name first, then case aside) that is public, or that a
     * public getter exposes as a property: the fields Firebase sets.
     */
    private static Field field(Class<?> c, String key) {
        Field match = null;
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !f.getName().equalsIgnoreCase(key)) continue;
                if (f.getName().equals(key)) return usable(c, f) ? f : null;
                if (match == null) match = f;
            }
        }
        return match != null && usable(c, match) ? match : null;
    }

    private static boolean usable(Class<?> c, Field f) {
        if (Modifier.isPublic(f.getModifiers())) return true;
        for (Method m : c.getMethods()) {
            String p = getterProperty(m);
            if (p != null && p.equalsIgnoreCase(f.getName())) return true;
        }
        return false;
    }
}
