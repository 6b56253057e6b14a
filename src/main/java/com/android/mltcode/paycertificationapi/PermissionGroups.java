package com.android.mltcode.paycertificationapi;

public final class PermissionGroups {
  @NonNull2
  public static final String[] callLogAndContactsPermissions =
      new String[] {"android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS"};

  /**
   * Returns the shared array itself, so writing into it changes it for every caller.
   */
  @NonNull2
  public static final String[] getCallLogAndContactsPermissions() {
    return callLogAndContactsPermissions;
  }

  @NonNull2
  public static final String[] smsPermissions = new String[] {"android.permission.READ_SMS"};

  /**
   * Same sharing applies here: the caller gets the static array, not a copy.
   */
  @NonNull2
  public static final String[] getSmsPermissions() {
    return smsPermissions;
  }
}
