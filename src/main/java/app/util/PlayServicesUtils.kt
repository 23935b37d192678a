package app.util

object PlayServicesUtils : AppContextBase() {

    @JvmStatic
    val isPlayServicesAvailable: Boolean
        get() = m4.e_2.n().g(context) == 0
}
