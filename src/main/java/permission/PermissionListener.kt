package permission

interface PermissionListener {
    fun onGranted()

    /** isPermanent: the system will not ask again ("don't ask again" or declined twice). */
    fun onDeclined(isPermanent: Boolean)
}
