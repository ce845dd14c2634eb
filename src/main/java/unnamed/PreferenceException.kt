package unnamed

/**
 * Thrown by VprpPreference when the preferences file cannot be opened or edited.
 */
class PreferenceException(message: String?) : Exception(message) {

    /**
     * Message texts for the two failures named in the class comment.
     */
    companion object {
        const val PREFERENCE_NOT_FOUND = "Preference not found"
        const val PREFERENCE_EDIT_PROHIBITED = "Preference edit prohibited"
    }
}
