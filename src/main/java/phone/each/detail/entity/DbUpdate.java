/*
 * Declares a final class with no fields or methods of its own.
 */
package phone.each.detail.entity;

public final class DbUpdate {
}
