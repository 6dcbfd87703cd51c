package com.meldetro.contest.PlayActivity

import c.e.a.r

class ViewCallback : r.a_2(){

    /**
     * Only delegates to the superclass and adds no behaviour of its own.
     */
    override fun c(view: r) {
       super.c(view)
    }
}
