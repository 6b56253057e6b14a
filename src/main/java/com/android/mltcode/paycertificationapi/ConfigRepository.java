/*
 * Extends ConfigSource with a lookup that may return no ConfigValue for a string key.
 */
package com.android.mltcode.paycertificationapi;

@SinceKotlin(version = "1.1")
public interface ConfigRepository extends ConfigSource {
    @Nullable
    ConfigValue get(@NotNull String str);
}
