package com.meldetro.contest

// The id holders that the code reads are views of the generated R.
typealias ViewIds = R.id
typealias LayoutIds = R.layout
typealias DimenIds = R.drawable
typealias AnimIds = R.anim
typealias Styles = R.style
