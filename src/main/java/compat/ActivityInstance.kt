/*
 * Lets code refer to AppCompatActivity by the name ActivityInstance.
 */
package compat

typealias ActivityInstance = androidx.appcompat.app.AppCompatActivity
