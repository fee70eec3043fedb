/*
 * Lets only one modal show at a time: a private lazy singleton records the identifiers of shown
 * modals, and each ModalManagerBinding shows its modal only when none is recorded.
 */
package com.sydato.android.app.dialog

class ModalManager private constructor() {

    companion object {
        private val modalManager by lazy { ModalManager() }

        private val instance: ModalManager
            get() = modalManager
    }

    private var currentModals = mutableSetOf<String>()

    private fun onShow(identifier: String) {
        currentModals.add(identifier)
    }

    private fun onDismiss(identifier: String) {
        currentModals.remove(identifier)
    }

    private fun shouldShow() : Boolean = currentModals.isEmpty()

    class ModalManagerBinding(
        private val identifier: String,
        private val modalManagerInterface: ModalManagerInterface
    ){

        fun onDismiss() {
            instance.onDismiss(identifier)
        }

        // Returns false without showing while any identifier, including this one, is recorded;
        // callers must call onDismiss when their modal closes, or every later show fails.
        fun show() : Boolean {
            if(instance.shouldShow()){
                modalManagerInterface.show()
                instance.onShow(identifier)
                return true
            }

            return false
        }
    }

    interface ModalManagerInterface {
        fun show()
    }
}
