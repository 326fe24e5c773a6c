/*
 * Declares one shared string key for code in the view package.
 */
package jp.jalronix.sugar.view

const val ARGUMENT = "args"
