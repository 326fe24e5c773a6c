/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package jp.jalronix.sugar;

public class DataBindingTriggerClass {
}
