/*
 * Defines the client-side HTTP API for device registration and token refresh, vetado sync, alerts
 * and detections, community verification and feed, remote config, account, legal, payment and
 * store calls. Every call except refreshTokenCall is a suspending Retrofit method that returns a
 * Response, so error statuses come back as values instead of exceptions. Some paths start with a
 * slash and some don't. Against a base URL with no path segment, such as BASE_URL, both forms
 * resolve from the host root. Paging parameters have defaults, and nullable query parameters are
 * omitted from the URL when null.
 */
package com.garneto.core.network.api

import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.dto.AlertResponse
import com.garneto.core.network.dto.AlertsListResponse
import com.garneto.core.network.dto.AuthResponse
import com.garneto.core.network.dto.CommunityFeedResponse
import com.garneto.core.network.dto.CommunityVerifyRequest
import com.garneto.core.network.dto.CommunityVerifyResponse
import com.garneto.core.network.dto.ConfigResponse
import com.garneto.core.network.dto.CreateInvitationRequest
import com.garneto.core.network.dto.CreatePreferenceRequest
import com.garneto.core.network.dto.CreatePreferenceResponse
import com.garneto.core.network.dto.DeleteAccountResponse
import com.garneto.core.network.dto.DetectionRequest
import com.garneto.core.network.dto.DetectionResponse
import com.garneto.core.network.dto.DeviceRegistrationRequest
import com.garneto.core.network.dto.HealthResponse
import com.garneto.core.network.dto.InvitationResponse
import com.garneto.core.network.dto.LegalAcceptRequest
import com.garneto.core.network.dto.LegalAcceptResponse
import com.garneto.core.network.dto.LegalDocumentsResponse
import com.garneto.core.network.dto.PackPurchaseRequest
import com.garneto.core.network.dto.PackPurchaseResponse
import com.garneto.core.network.dto.PaymentHistoryResponse
import com.garneto.core.network.dto.PaymentMethodMp
import com.garneto.core.network.dto.PaymentMethodsResponse
import com.garneto.core.network.dto.RefreshTokenRequest
import com.garneto.core.network.dto.ReportSubmitRequest
import com.garneto.core.network.dto.ReportSubmitResponse
import com.garneto.core.network.dto.SyncCheckRequest
import com.garneto.core.network.dto.SyncCheckResponse
import com.garneto.core.network.dto.UpdateCheckResponse
import com.garneto.core.network.dto.VetadosSyncResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AlefApiService {

    /**
     * Registration and refresh both return AuthResponse.
     */
    @POST("v1/auth/register")
    suspend fun registerDevice(@Body request: DeviceRegistrationRequest): Response<AuthResponse>

    /**
     * This method and refreshTokenCall post to the same path with the same body. The Call form can
     * be run with execute() on a thread that cannot suspend, or with enqueue() and a callback.
     */
    @POST("v1/auth/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Response<AuthResponse>

    /** Synchronous variant of refreshToken */
    @POST("v1/auth/refresh")
    fun refreshTokenCall(@Body request: RefreshTokenRequest): Call<AuthResponse>

    /**
     * When since is null, no lower bound is sent. Each request asks for at most 500 items unless
     * the caller passes another limit.
     */
    @GET("v1/vetados")
    suspend fun getVetados(
        @Query("since") since: String? = null,
        @Query("limit") limit: Int = 500
    ): Response<VetadosSyncResponse>

    @POST("v1/vetados/sync-check")
    suspend fun checkVetadosSync(@Body request: SyncCheckRequest): Response<SyncCheckResponse>

    /**
     * Both status and since are optional filters that are dropped when null. To page through
     * results, a caller adds limit to offset on each request: with the defaults that is offsets 0,
     * 50 and 100.
     */
    @GET("v1/alerts")
    suspend fun getAlerts(
        @Query("status") status: String? = null,
        @Query("since") since: String? = null,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0
    ): Response<AlertsListResponse>

    /**
     * Alerts are created one at a time with a single AlertRequest body, while getAlerts reads them
     * back in pages.
     */
    @POST("v1/alerts")
    suspend fun createAlert(@Body request: AlertRequest): Response<AlertResponse>

    /**
     * Like every suspending call here, a failed upload comes back as a non-successful Response
     * rather than a thrown HTTP exception; network failures can still throw.
     */
    @POST("v1/detections")
    suspend fun uploadDetection(@Body request: DetectionRequest): Response<DetectionResponse>

    /** Verifica un vetado reportado por la comunidad */
    @POST("v1/community/verify")
    suspend fun verifyCommunityAlert(@Body request: CommunityVerifyRequest): Response<CommunityVerifyResponse>

    /** Config remota */
    @GET("v1/config")
    suspend fun getConfig(): Response<ConfigResponse>

    /** Health check */
    @GET("health")
    suspend fun health(): Response<HealthResponse>

    /** Notifica al backend el cierre de sesión */
    @POST("v1/auth/logout")
    suspend fun logout(): Response<Unit>

    /** Solicita eliminación de cuenta */
    @POST("v1/auth/delete-account")
    suspend fun deleteAccount(): Response<DeleteAccountResponse>

    /** Crea una invitación para un dispositivo nuevo */
    @POST("v1/invitations/create")
    suspend fun createInvitation(@Body request: CreateInvitationRequest): Response<InvitationResponse>

    /** Feed comunitario de alertas cercanas */
    @GET("v1/community/feed")
    suspend fun getCommunityFeed(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("radius_km") radiusKm: Double = 10.0,
        @Query("since") since: String? = null,
        @Query("limit") limit: Int = 50
    ): Response<CommunityFeedResponse>

    /** Envía un reporte de vetado */
    @POST("/v1/reports")
    suspend fun submitReport(@Body request: ReportSubmitRequest): Response<ReportSubmitResponse>

    /** Check de actualización de APK */
    @GET("/v1/app-versions/{package_name}/check")
    suspend fun checkUpdate(
        @Path("package_name") packageName: String,
        @Query("current") current: Int
    ): Response<UpdateCheckResponse>

    /** Obtiene los documentos legales */
    @GET("/v1/legal/documents")
    suspend fun getLegalDocuments(): Response<LegalDocumentsResponse>

    /** Registra aceptación de T&C/privacidad en el backend */
    @POST("/v1/legal/accept")
    suspend fun acceptLegal(@Body request: LegalAcceptRequest): Response<LegalAcceptResponse>

    /** Crea preferencia de pago en MercadoPago */
    @POST("/v1/payments/mercadopago/create-preference")
    suspend fun createPreference(@Body request: CreatePreferenceRequest): Response<CreatePreferenceResponse>

    /** Historial de pagos */
    @GET("/v1/payments/history")
    suspend fun paymentHistory(): Response<PaymentHistoryResponse>

    // ── Métodos de pago guardados ──
    @GET("/v1/payments/methods")
    suspend fun paymentMethods(): Response<PaymentMethodsResponse>

    /** Guarda un método de pago */
    @POST("/v1/payments/methods/save")
    suspend fun savePaymentMethod(@Body request: Map<String, String>): Response<PaymentMethodMp>

    /** Compra un pack de vetados */
    @POST("/v1/store/purchase")
    suspend fun createPackPurchase(@Body request: PackPurchaseRequest): Response<PackPurchaseResponse>

    /**
     * Endpoint roots shared by code that builds clients for this interface.
     */
    companion object {
        // The trailing slash is required because Retrofit rejects base URLs that do not end in
        // '/'. Since this URL has no path, v1/alerts and /v1/reports both resolve directly under
        // the host.
        const val BASE_URL = "https://relay.example/"
        // Uses the wss scheme for a TLS WebSocket connection to the same host as BASE_URL.
        const val WS_BASE_URL = "wss://relay.example/"

        /** Página web (no es el API relay) */
        const val WEB_APP_URL = "https://web.example"
    }
}
