/* Stand-in for MaterialStyledDialogs' header styles (see MaterialStyledDialog). */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_ICON
}
