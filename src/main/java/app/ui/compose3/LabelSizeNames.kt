// material3's R8 class whose value app.lambdas.LambdaDispatcher's kind 0 constructor takes first (the
// outlined text field's label-size callback: the measured label size times the label's animated scale,
// written to a size state). The callback reads nothing from it, so it stands with no members.
package app.ui.compose3

class k7_2
