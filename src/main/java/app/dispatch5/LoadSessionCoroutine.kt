/*
 * Returns the stored auth token for case 0; any other case runs the session use case.
 */
package app.dispatch5

import app.account.AccountManagerImpl as LocalAuthGatewayImpl

suspend fun loadSession(caseId: Int, context: AppInitializer): Any? {
	
	return if (caseId == 0) {
		(context.localAuthGateway as LocalAuthGatewayImpl).getAuthToken()
	} else {
		context.sessionUseCase(Unit)
	}
}
