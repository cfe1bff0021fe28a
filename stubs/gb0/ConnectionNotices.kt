/*
 * Stand-in for the chat SDK's notice states by their R8 names (no registry serves the SDK), as androidx.lifecycle.o0_2
 * kind 20 shows them: o_2 a notice state; m and l_2 the two that need the user's OK (an indefinite snackbar), every
 * other one a short toast. Nothing in the tree builds one, so they are types only.
 */
package gb0

interface o_2

interface m : o_2

interface l_2 : o_2
