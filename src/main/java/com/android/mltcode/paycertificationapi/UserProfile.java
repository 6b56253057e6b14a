/*
 * Immutable holder of three ints (age, gender and height) with value-based equality, hashing and a
 * readable string; copy and copy$default build changed instances without altering the original.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UserProfile {
    public final int age;
    public final int gender;
    public final int height;

    public UserProfile(int age, int gender, int height) {
        this.age = age;
        this.gender = gender;
        this.height = height;
    }

    /**
     * Each set bit in mask keeps the current field instead of the passed value: bit 1 is age, bit 2
     * is gender and bit 4 is height. Mask 5 keeps age and height, so only gender is used.
     */
    public static /* synthetic */ UserProfile copy$default(UserProfile userProfile, int age, int gender, int height, int mask, Object obj) {
        if ((mask & 1) != 0) {
            age = userProfile.age;
        }
        if ((mask & 2) != 0) {
            gender = userProfile.gender;
        }
        if ((mask & 4) != 0) {
            height = userProfile.height;
        }
        return userProfile.copy(age, gender, height);
    }

    public final int getAge() {
        return this.age;
    }

    public final int getGender() {
        return this.gender;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Always returns a new instance, even when all three arguments match the current fields.
     */
    @NonNull
    public final UserProfile copy(int age, int gender, int height) {
        return new UserProfile(age, gender, height);
    }

    /**
     * Two profiles are equal when they are the same object, or both are UserProfile with matching
     * age, gender and height; null gives false.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserProfile)) {
            return false;
        }
        UserProfile userProfile = (UserProfile) other;
        return this.age == userProfile.age && this.gender == userProfile.gender && this.height == userProfile.height;
    }

    /**
     * Combines the fields in order with multiplier 31; for age 30, gender 1 and height 170 this is
     * (30*31+1)*31+170 = 29031.
     */
    public int hashCode() {
        return (((Integer.hashCode(this.age) * 31) + Integer.hashCode(this.gender)) * 31) + Integer.hashCode(this.height);
    }

    @NonNull
    public String toString() {
        return "User(age=" + this.age + ", gender=" + this.gender + ", height=" + this.height + ")";
    }

    /**
     * Returns the same field as getAge; the two Value getters below mirror getGender and
     * getHeight.
     */
    public final int getAgeValue() {
        return this.age;
    }

    public final int getGenderValue() {
        return this.gender;
    }

    public final int getHeightValue() {
        return this.height;
    }
}
