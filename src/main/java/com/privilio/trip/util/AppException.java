/*
 * Checked exception type that adds nothing beyond what Exception provides.
 */
package com.privilio.trip.util;

public class AppException extends Exception {
}
