/*
 * Holds one pending DralaRio change, with both fields read-only from outside and starting unset;
 * the set operator writes both at once, as change[dralaRio] = type.
 */
package dralario

import com.velsazo.mijnstucommapp.models.dralario.DralaRio

class DralaRioChange {

    enum class ChangeType { REGISTER, UNREGISTER, VALUES_NOT_SET}

    var dralaRio: DralaRio? = null
        private set
    var type: ChangeType = ChangeType.VALUES_NOT_SET
        private set

    operator fun set(dralaRio: DralaRio?, type: ChangeType) {
        this.dralaRio = dralaRio
        this.type = type
    }
}
