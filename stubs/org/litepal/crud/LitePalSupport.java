// Stand-in for LitePal (org.litepal.crud.LitePalSupport), not served by Maven Central.
package org.litepal.crud;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/** Base of the stored classes; its "id" field, if it has one, gets the row id. */
public class LitePalSupport {
    private long baseObjId;

    public boolean save() {
        return LitePal.save(this);
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Keeps the row id, and copies it into the model's own id field. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
        for (Class<?> c = getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == long.class || field.getType() == Long.class) {
                    field.set(this, id);
                } else if (field.getType() == int.class || field.getType() == Integer.class) {
                    field.set(this, (int) id);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
