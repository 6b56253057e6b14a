/*
 * Holds one field's description (name, number, base type, profile type, scale, offset, units and
 * hidden flag) together with its component and sub-field lists, and exposes them through getters,
 * several overriding BaseField. The full-argument constructor starts with empty lists and
 * inactive, while the copy constructor copies a source field or falls back to defaults on null.
 * Sub-fields are found by position or by name, and active is the one value with a setter.
 */
package com.garmin.fit;

import com.android.mltcode.paycertificationapi.BaseField;
import com.android.mltcode.paycertificationapi.ComponentEntry;
import com.android.mltcode.paycertificationapi.SubFieldEntry;

import java.util.ArrayList;

public class oOXoIIIo extends BaseField {

    public String name;
    public int num;
    public int type;
    public Profile.Type profileType;
    public double scale;
    public double offset;
    public String units;
    public boolean hidden;
    public ArrayList<ComponentEntry> components;
    public ArrayList<SubFieldEntry> subFields;
    public boolean active;

    /**
     * A copy shares the source's components and subFields list objects rather than duplicating
     * them, so an entry added through either field shows in both.
     */
    public oOXoIIIo(oOXoIIIo field) {
        super(field);
        if (field == null) {
            // No source field: fall back to defaults
            name = "unknown";
            num = 0xFF;
            type = 0;
            profileType = Profile.Type.ENUM;
            scale = 1;
            offset = 0;
            units = "";
            hidden = false;
            values = new ArrayList<>();
            components = new ArrayList<ComponentEntry>();
            subFields = new ArrayList<SubFieldEntry>();
            active = false;
        } else {
            name = field.name;
            num = field.num;
            type = field.type;
            profileType = field.profileType;
            scale = field.scale;
            offset = field.offset;
            units = field.units;
            hidden = field.hidden;
            components = field.components;
            subFields = field.subFields;
            active = field.active;
        }
    }

    public oOXoIIIo(String name, int num, int type, double scale, double offset, String units, boolean hidden, Profile.Type profileType) {
        this.name = name;
        this.num = num;
        this.type = type;
        this.profileType = profileType;
        this.scale = scale;
        this.offset = offset;
        this.units = units;
        this.hidden = hidden;
        // Both lists start empty and the field starts inactive whatever arguments are passed.
        this.components = new ArrayList<ComponentEntry>();
        this.subFields = new ArrayList<SubFieldEntry>();
        this.active = false;
    }

    @Override
    public SubFieldEntry getSubField(int index) {
        // An index outside the list, such as -1 or size(), yields null instead of throwing.
        if (index < 0 || index >= subFields.size()) {
            return null;
        } else {
            return subFields.get(index);
        }
    }

    @Override
    public SubFieldEntry getSubField(String name) {
        // Linear scan that returns the first sub-field whose name matches, so with duplicate names
        // later entries are never returned; no match gives null.
        for (int i = 0; i < subFields.size(); i++) {
            if (subFields.get(i).name.equals(name)) {
                return subFields.get(i);
            }
        }
        return null;
    }


    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public double getOffset() {
        return offset;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int getType() {
        return type;
    }

    public Profile.Type getProfileType() {
        return profileType;
    }

    @Override
    public String getUnits() {
        return units;
    }

    public int getNum() {
        return num;
    }

    @Override
    public String getName() {
        return name;
    }

}
