/*
 * Holds the runtime permission names for call log with contacts, for SMS, and for phone calls. The
 * first two sets are shared static arrays, while the call set is built fresh on each call.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

public final class PermissionGroups {
  @NonNull
  public static final String[] callLogAndContactsPermissions =
      new String[] {"android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS"};

  /**
   * The getters return the shared array itself, so a caller that writes into it changes it for
   * every user.
   */
  @NonNull
  public static final String[] getCallLogAndContactsPermissions() {
    return callLogAndContactsPermissions;
  }

  @NonNull
  public static final String[] smsPermissions = new String[] {"android.permission.READ_SMS"};

  @NonNull
  public static final String[] getSmsPermissions() {
    return smsPermissions;
  }

  /** What the watch's call handling needs: the phone state, answering and ending calls. */
  @NonNull
  public static final String[] callPermissions() {
    return new String[] {
      "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS"
    };
  }
}
