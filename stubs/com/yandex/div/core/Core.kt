// Stand-in for DivKit (com.yandex.div): marker interfaces.
package com.yandex.div.core

interface DivTooltipRestrictor
interface DivCustomViewFactory
interface Div2ImageStubProvider
