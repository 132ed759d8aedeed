package com.privatro.sff.utils;

import com.privatro.sff.audit.util.PermissionConstants;

/**
 * The permission groups of the real mode: the same arrays as the audit mode's.
 */
public class PermissionList extends PermissionConstants {
}
