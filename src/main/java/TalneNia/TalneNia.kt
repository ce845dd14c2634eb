/*
 * A data class holding an optional, mutable list of integer identifiers.
 */
package TalneNia

data class TalneNia(var voId: List<Int>? = null)
