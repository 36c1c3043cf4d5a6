/*
 * Declares an open base class with no members, whose constructor takes an integer kind.
 */
package base

open class RangesBase(kind: Int)
