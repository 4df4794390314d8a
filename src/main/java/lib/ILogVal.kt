package lib

/**
 * A receiver whose values are logged through logVal and read back as values and strValues.
 */
interface ILogVal {
    /**
     * Holds a logged name and its value already in string form.
     */
    class ValInfo(val name: String, val value: String)
}
