/*
 * Supplies the tile list by taking at most four tiles from the network gateway, and falls back to
 * four locally built tiles when the gateway call throws. execute ignores its Unit input and hands
 * off to loadTiles, which callers may also invoke directly.
 */
package polling

import app.network.SafeSuspendCall
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.tile.gateway.NetworkTilesGatewayImpl
import tile.Tile
import usecase.UseCaseDependency

class GetTilesUseCase(
    dependency: UseCaseDependency,
    private val tilesGateway: NetworkTilesGatewayImpl
) : SafeSuspendCall<Unit, List<Tile>>() {

    /**
     * The Unit input carries no data, so every call yields the same kind of result from loadTiles.
     */
    override suspend fun execute(input: Unit): List<Tile> {
        return loadTiles()
    }

    suspend fun loadTiles(): List<Tile> {
        return try {
            val networkTiles = tilesGateway.getTiles()
            // Longer lists are cut to four, while shorter or empty lists pass through unchanged,
            // so an empty success does not select the fallback.
            networkTiles.take(4)
        } catch (e: Exception) {
            // Each fallback tile has a fixed quoted-phrase OR query and a bundled drawable. Two of
            // them set categoryId 4000, and the others keep Tile's default.
            listOf(
                Tile(
                    title = "Gasztró",
                    searchQuery = "\"tésztakészítő gép\" OR \"turmix\" OR \"botmixer\" OR \"késkészlet\" OR \"vasedény\" OR" +
                            " kukta OR \"szakácskönyv\" OR mozsár OR tepsi OR \"muffinsütő\" OR" +
                            " \"krumplinyomó\" OR \"habverő\" OR \"tortaforma\" OR \"nyújtófa\" OR" +
                            " \"sütőforma\" OR citromfacsaró OR \"sajtreszelő\" OR \"cserép edény\"",
                    imageResId = R.drawable.opening_gastro
                ),
                Tile(
                    title = "DIY",
                    searchQuery = "\"készítő készlet\" OR DIY OR \"csináld magad\" OR \"üvegfesték\" OR gyöngy",
                    categoryId = 4000,
                    imageResId = R.drawable.opening_diy
                ),
                Tile(
                    title = "Gazdira vár",
                    searchQuery = "\"kutya ingyen\" OR \"kutyus ingyen\" OR \"Kiskutya ingyen\" OR \"macska ingyen\"" +
                            " OR \"kismacska ingyen\" OR \"kiscica ingyen\" OR \"örökbe fogadható\" OR" +
                            " \"cicák ingyen\" OR \"kutyák ingyen\"",
                    categoryId = 4000,
                    imageResId = R.drawable.opening_looking_for_home
                ),
                Tile(
                    title = "Ingyen",
                    searchQuery = "\"ingyen elvihető\" OR \"ingyenesen elvihető\"",
                    imageResId = R.drawable.opening_free
                )
            )
        }
    }
}
