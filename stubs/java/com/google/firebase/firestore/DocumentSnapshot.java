/*
 * Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore is not served): a document's
 * fields at one moment. toObject fills a bean's fields by name through its no-argument
 * constructor (Kotlin data classes whose parameters all have defaults have one).
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds one document's fields at one moment; the typed getters cast the stored value directly, so
 * a field of another type raises ClassCastException here, where Firestore throws a
 * RuntimeException naming the field.
 */
public class DocumentSnapshot {
    private final String path;
    @Nullable
    private final Map<String, Object> data;

    DocumentSnapshot(String path, @Nullable Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : new LinkedHashMap<>(data);
    }

    @Nullable
    public Object get(@NonNull String field) {
        return field(field);
    }

    @Nullable
    public String getString(@NonNull String field) {
        return (String) field(field);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number value = (Number) field(field);
        return value == null ? null : value.longValue();
    }

    @Nullable
    public Date getDate(@NonNull String field) {
        return (Date) field(field);
    }

    @Nullable
    public DocumentReference getDocumentReference(@NonNull String field) {
        return (DocumentReference) field(field);
    }

    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : valueType.cast(convert(data, valueType));
    }

    Object field(String field) {
        // Only a top-level field name is looked up, so a dot-separated path such as "address.city"
        // gives null here, whereas Firestore's get follows it into nested maps.
        return data == null ? null : data.get(field);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentSnapshot && path.equals(((DocumentSnapshot) other).path)
                && Objects.equals(data, ((DocumentSnapshot) other).data);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    private static Object convert(Object value, Type type) {
        Class<?> target = rawClass(type);
        if (value == null || target == Object.class) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (target == Long.class || target == long.class) return number.longValue();
            if (target == Integer.class || target == int.class) return number.intValue();
            if (target == Double.class || target == double.class) return number.doubleValue();
            if (target == Float.class || target == float.class) return number.floatValue();
        }
        if (value instanceof Boolean && (target == Boolean.class || target == boolean.class)) {
            return value;
        }
        if (value instanceof String && target.isEnum()) {
            return enumValue(target, (String) value);
        }
        if (value instanceof List && target.isAssignableFrom(ArrayList.class)) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(convert(element, typeArgument(type, 0)));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (!target.isAssignableFrom(LinkedHashMap.class)) {
                return toBean(map, target);
            }
            Map<Object, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                copy.put(entry.getKey(), convert(entry.getValue(), typeArgument(type, 1)));
            }
            return copy;
        }
        if (target.isInstance(value)) {
            return value;
        }
        throw new RuntimeException("Could not deserialize object. Can't convert "
                + value.getClass().getName() + " to " + target.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> target, String name) {
        return Enum.valueOf((Class) target, name);
    }

    private static Object toBean(Map<?, ?> map, Class<?> target) {
        try {
            Constructor<?> constructor = target.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            // Every non-static, non-transient declared field is set, private ones included, and
            // getters and setters are ignored; Firestore's mapper writes only through public
            // setters and public fields.
            for (Class<?> c = target; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || !map.containsKey(field.getName())) {
                        continue;
                    }
                    Object value = convert(map.get(field.getName()), field.getGenericType());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(bean, value);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + target.getName(), e);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }
}
