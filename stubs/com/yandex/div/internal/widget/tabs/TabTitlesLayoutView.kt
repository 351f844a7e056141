// Stand-in for DivKit (com.yandex.div): tab titles view; its listener declares nothing here.
package com.yandex.div.internal.widget.tabs

class TabTitlesLayoutView<ACTION> { interface OnScrollChangedListener }
