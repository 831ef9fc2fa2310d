package adapter

import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

/** The "what's up" sticker animation (assets/pag/whats_up.pag) for a PAG view. */
fun loadPasterComposition(view: PAGView): PAGComposition = PAGFile.Load(view.context.assets, "pag/whats_up.pag")
