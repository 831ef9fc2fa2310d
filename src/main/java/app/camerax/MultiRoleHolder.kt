package app.camerax

/** Holds the activity a splash view is inflated for (SwitchTask kind 22). */
class MultiRoleHolder(@JvmField val activity: Any?)
