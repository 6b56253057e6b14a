/*
 * Exposes one shared list of nine code strings, "default" followed by eight numeric codes, through
 * a static field and an equivalent getter.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class PayCodes {
   @NotNull
   public static final List<String> CODES = CollectionsKt.listOf(new String[]{"default", "205", "106", "105", "101", "303", "302", "305", "306"});

   @NotNull
   public static final List<String> getCODES() {
      return CODES;
   }
}
