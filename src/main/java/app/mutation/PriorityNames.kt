// Compose foundation's MutatePriority under the made-up name the tooltip gesture code uses.
package app.mutation

typealias Priority = androidx.compose.foundation.MutatePriority
