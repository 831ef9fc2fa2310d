package app.flow2

import common.BaseItem

/**
 * An animation to send to another user (ActionTask kind 0): typeIndex picks the entry of
 * AnimationTypes.names, content is the number of times it is shown (AnimationBean.hitCount).
 */
class AnimationItem(@JvmField val typeIndex: Int, @JvmField val content: Int) : BaseItem()
