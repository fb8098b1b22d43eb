/*
 * Copies field values by reflection from one object into another of the same class or a subclass.
 * copyFields gets its field list from getAllFields on the source's runtime class, which walks up
 * the superclass chain. It then reads each value from the source and sets it on the target.
 */
package cool.monkey.android.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldCopier {

    /**
     * Skips only fields that are both static and final. Returns true also when no fields exist.
     * Returns false on an access failure, possibly after some fields were already copied. A null
     * source throws NullPointerException.
     */
    public static <SOURCE, TARGET extends SOURCE> boolean copyFields(SOURCE source, TARGET target) {
        try {
            Field[] fields = getAllFields(source.getClass());
            if (fields != null && fields.length != 0) {
                Field[] allFields = fields;
                int count = fields.length;

                for(int i = 0; i < count; ++i) {
                    Field field = allFields[i];
                    int modifier = field.getModifiers();
                    if (!Modifier.isFinal(modifier) || !Modifier.isStatic(modifier)) {
                        field.setAccessible(true);
                        field.set(target, field.get(source));
                    }
                }

                return true;
            } else {
                return true;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Gathers the declared fields of clazz and each superclass up to Object, subclass fields
     * first, growing the array by copying at each step. Returns null, not an empty array, when no
     * class in the chain declares a field.
     */
    public static Field[] getAllFields(Class clazz) {
        Field[] result = null;

        do {
            Field[] selfFields = clazz.getDeclaredFields();
            int offset = 0;
            if (selfFields != null && selfFields.length > 0) {
                if (result == null) {
                    result = new Field[selfFields.length];
                } else {
                    Field[] newArray = new Field[result.length + selfFields.length];
                    offset = result.length;
                    System.arraycopy(result, 0, newArray, 0, result.length);
                    result = newArray;
                }

                System.arraycopy(selfFields, 0, result, offset, selfFields.length);
            }

            clazz = clazz.getSuperclass();
        } while(clazz != null);

        return result;
    }
}
