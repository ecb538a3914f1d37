/*
 * Holds the store's fixed Dahua catalog as one read-only list of Pack values, built when the
 * object is first accessed. The list has three multi-item bundles first, then six single-product
 * entries. Each entry combines pricing, item lines with unit price and quantity, a PreConfig,
 * feature text, the ProfileTier values it is offered to, and a stock status. The code holds no
 * logic of its own: it only supplies data, so any filtering, ordering or price handling belongs to
 * whatever reads packs. Entry ids are all different, but item codes such as DH-HDD-2TB appear in
 * several entries.
 */
package com.garneto.feature.store.impl.data

import com.garneto.core.designsystem.ProfileTier
import com.garneto.feature.store.api.Pack
import com.garneto.feature.store.api.PackItem
import com.garneto.feature.store.api.PreConfig
import com.garneto.feature.store.api.StockStatus

/**
 * Catálogo de packs Dahua de la tienda.
 */
object DahuaPacks {

    /**
     * List order is declaration order, bundles before components. Every priceMxn is a literal
     * below its originalPriceMxn (6490 vs 7490). Bundle prices are not sums of their items:
     * hogar-basico lines total 1299+2199+1299+349 = 5146 against 6490. Each single-product entry's
     * priceMxn equals its one item's unit price, for example 2199 for hdd-2tb. Every rtspTemplate
     * has an {ip} placeholder, and the three xvr-8ch and bundle templates with {channel} differ in
     * path. Replacing {channel} with 3 would give Channels/301 for perimetro-8cam but stream3 for
     * negocio-4cam. Only perimetro-8cam is LOW_STOCK. FREE is missing from xvr-8ch and the two
     * larger bundles.
     */
    val packs: List<Pack> = listOf(
        // ─── Packs configurativos ───
        Pack(
            id = "hogar-basico",
            name = "Hogar Básico",
            targetAudience = "Casas y departamentos",
            priceMxn = 6490,
            originalPriceMxn = 7490,
            description = "1 cámara domo IP 4MP con visión nocturna, " +
                "cables de 20m, XVR 4 canales Dahua y disco duro 1TB. " +
                "Incluye 3 meses de servicio Alef IA gratis.",
            items = listOf(
                PackItem("DH-CAM-DOMO-4MP", "Cámara Domo IP 4MP", 1299, 1),
                PackItem("DH-XVR-4CH", "XVR Dahua 4 canales", 2199, 1),
                PackItem("DH-HDD-1TB", "Disco duro 1TB", 1299, 1),
                PackItem("DH-CABLE-20M", "Cable 20m con conectores RJ45", 349, 1)
            ),
            preConfig = PreConfig(
                rtspTemplate = "rtsp://{ip}:554/stream1",
                onvifPort = 8899,
                defaultUsername = "admin"
            ),
            features = listOf(
                "Resolución 4MP (2560×1440)",
                "Visión nocturna hasta 30m",
                "XVR Dahua 4 canales con acceso remoto",
                "Disco duro 1TB pre-formateado",
                "3 meses gratis de Alef IA",
                "Notificaciones push al celular",
                "Acceso desde app Alef IA"
            ),
            compatibleTiers = listOf(ProfileTier.FREE, ProfileTier.HOGAR),
            stockStatus = StockStatus.IN_STOCK
        ),

        Pack(
            id = "negocio-4cam",
            name = "Negocio Plus",
            targetAudience = "Negocios y comercios",
            priceMxn = 10990,
            originalPriceMxn = 12990,
            description = "4 cámaras bullet 4MP IR 60m, XVR 8 canales, " +
                "switch PoE 8 puertos y 2TB. Incluye 3 meses de servicio Alef IA.",
            items = listOf(
                PackItem("DH-CAM-BULLET-4MP", "Cámara Bullet 4MP IR 60m", 1299, 4),
                PackItem("DH-XVR-8CH", "XVR Dahua 8 canales PoE", 3499, 1),
                PackItem("DH-POE-SWITCH-8P", "Switch PoE 8 puertos", 1899, 1),
                PackItem("DH-HDD-2TB", "Disco duro 2TB", 2199, 1),
                PackItem("DH-CABLE-30M", "Cable Cat6 30m con conectores", 399, 4)
            ),
            preConfig = PreConfig(
                rtspTemplate = "rtsp://{ip}:554/live/stream{channel}",
                onvifPort = 8899,
                defaultUsername = "admin"
            ),
            features = listOf(
                "Resolución 4MP (2560×1440)",
                "IR 60m para exteriores",
                "XVR 8 canales con PoE integrado",
                "Switch PoE para alimentación y red",
                "3 meses gratis de Alef IA",
                "Acceso multi-usuario y playback",
                "Almacenamiento 2TB para 30 días",
                "Integración IA con detección facial"
            ),
            compatibleTiers = listOf(ProfileTier.HOGAR, ProfileTier.NEGOCIO),
            stockStatus = StockStatus.IN_STOCK
        ),

        Pack(
            id = "perimetro-8cam",
            name = "Perímetro Pro",
            targetAudience = "Industrias, almacenes y residencias grandes",
            priceMxn = 24990,
            originalPriceMxn = 28990,
            description = "8 cámaras bullet 4MP IR 60m, XVR 16 canales, " +
                "switch PoE 16 puertos y 2TB. Sin meses gratis de servicio.",
            items = listOf(
                PackItem("DH-CAM-BULLET-4MP-PRO", "Cámara Bullet 4MP IR 60m", 1599, 8),
                PackItem("DH-XVR-16CH", "XVR Dahua 16 canales", 5999, 1),
                PackItem("DH-POE-SWITCH-16P", "Switch PoE 16 puertos", 1899, 1),
                PackItem("DH-HDD-2TB", "Disco duro 2TB", 2199, 1),
                PackItem("DH-CABLE-50M", "Cable Cat6 50m con conectores", 499, 8)
            ),
            preConfig = PreConfig(
                rtspTemplate = "rtsp://{ip}:554/Streaming/Channels/{channel}01",
                onvifPort = 8899,
                defaultUsername = "admin"
            ),
            features = listOf(
                "Resolución 4MP PRO (2688×1520)",
                "IR 60m para máxima cobertura perimetral",
                "XVR 16 canales PoE",
                "Switch PoE 16 puertos enterprise",
                "Almacenamiento 2TB para 30+ días",
                "Integración IA con análisis de comportamiento",
                "Zonas de privacidad configurables",
                "Sin límite de servicio Alef IA"
            ),
            compatibleTiers = listOf(ProfileTier.NEGOCIO, ProfileTier.ENTERPRISE),
            stockStatus = StockStatus.LOW_STOCK
        ),

        // ─── Componentes individuales ───
        Pack(
            id = "camara-domo-4mp",
            name = "Cámara Domo IP 4MP",
            targetAudience = "Expansión individual",
            priceMxn = 1299,
            originalPriceMxn = 1499,
            description = "Cámara domo IP 4MP Dahua con visión nocturna 30m, " +
                "compatible con XVR y NVR Alef IA.",
            items = listOf(
                PackItem("DH-CAM-DOMO-4MP", "Cámara Domo IP 4MP", 1299, 1)
            ),
            preConfig = PreConfig("rtsp://{ip}:554/stream1", 8899, "admin"),
            features = listOf(
                "Resolución 4MP (2560×1440)",
                "Visión nocturna hasta 30m",
                "Ranura microSD hasta 256GB",
                "Micrófono integrado",
                "Compatible con XVR Alef IA"
            ),
            compatibleTiers = listOf(
                ProfileTier.FREE, ProfileTier.HOGAR,
                ProfileTier.NEGOCIO, ProfileTier.ENTERPRISE
            ),
            stockStatus = StockStatus.IN_STOCK
        ),

        Pack(
            id = "camara-bullet-4mp",
            name = "Cámara Bullet IP 4MP",
            targetAudience = "Expansión individual",
            priceMxn = 1299,
            originalPriceMxn = 1599,
            description = "Cámara bullet IP 4MP Dahua con IR 60m para exteriores, " +
                "resistente al agua IP67.",
            items = listOf(
                PackItem("DH-CAM-BULLET-4MP", "Cámara Bullet 4MP IR 60m", 1299, 1)
            ),
            preConfig = PreConfig("rtsp://{ip}:554/stream1", 8899, "admin"),
            features = listOf(
                "Resolución 4MP (2688×1520)",
                "IR 60m para exteriores",
                "IP67 resistente al agua",
                "PoE 802.3af",
                "Compatible con XVR Alef IA"
            ),
            compatibleTiers = listOf(
                ProfileTier.FREE, ProfileTier.HOGAR,
                ProfileTier.NEGOCIO, ProfileTier.ENTERPRISE
            ),
            stockStatus = StockStatus.IN_STOCK
        ),

        Pack(
            id = "xvr-4ch",
            name = "XVR Dahua 4 Canales",
            targetAudience = "Expansión individual",
            priceMxn = 2199,
            originalPriceMxn = 2599,
            description = "XVR Dahua de 4 canales con acceso remoto y grabacion. " +
                "Compatible con cámaras IP y analogicas.",
            items = listOf(
                PackItem("DH-XVR-4CH", "XVR Dahua 4 canales", 2199, 1)
            ),
            preConfig = PreConfig("rtsp://{ip}:554/stream1", 8899, "admin"),
            features = listOf(
                "4 canales con acesso remoto",
                "Compatible con cámaras IP e analogicas",
                "Salida HDMI y VGA",
                "Acceso via app DMSS",
                "Integración con Alef IA"
            ),
            compatibleTiers = listOf(
                ProfileTier.FREE, ProfileTier.HOGAR,
                ProfileTier.NEGOCIO, ProfileTier.ENTERPRISE
            ),
            stockStatus = StockStatus.IN_STOCK
        ),

        Pack(
            id = "xvr-8ch",
            name = "XVR Dahua 8 Canales PoE",
            targetAudience = "Expansión individual",
            priceMxn = 3499,
            originalPriceMxn = 3999,
            description = "XVR Dahua 8 canales con PoE integrado. " +
                "Alimentación y red en un solo cable.",
            items = listOf(
                PackItem("DH-XVR-8CH", "XVR Dahua 8 canales PoE", 3499, 1)
            ),
            preConfig = PreConfig("rtsp://{ip}:554/live/stream{channel}", 8899, "admin"),
            features = listOf(
                "8 canales con PoE integrado",
                "Alimentación y red en un cable",
                "Acceso multi-dispositivo",
                "Playback y exportación",
                "Integración con Alef IA"
            ),
            compatibleTiers = listOf(
                ProfileTier.HOGAR, ProfileTier.NEGOCIO, ProfileTier.ENTERPRISE
            ),
            stockStatus = StockStatus.IN_STOCK
        ),

        Pack(
            id = "switch-poe-8p",
            name = "Switch PoE 8 Puertos",
            targetAudience = "Accesorios",
            priceMxn = 1899,
            originalPriceMxn = 2199,
            description = "Switch PoE 8 puertos 802.3at/af. Gestión web y VLAN.",
            items = listOf(
                PackItem("DH-POE-SWITCH-8P", "Switch PoE 8 puertos", 1899, 1)
            ),
            preConfig = PreConfig("rtsp://{ip}:554/stream1", 8899, "admin"),
            features = listOf(
                "8 puertos PoE 802.3at/af",
                "Gestión web easy",
                "VLAN para aislamiento de cámaras",
                "Montaje en rack o pared",
                "Total 120W PoE budget"
            ),
            compatibleTiers = listOf(
                ProfileTier.FREE, ProfileTier.HOGAR,
                ProfileTier.NEGOCIO, ProfileTier.ENTERPRISE
            ),
            stockStatus = StockStatus.IN_STOCK
        ),

        Pack(
            id = "hdd-2tb",
            name = "Disco Duro 2TB para CCTV",
            targetAudience = "Accesorios",
            priceMxn = 2199,
            originalPriceMxn = 2499,
            description = "Disco duro Western Digital Purple 2TB optimizado " +
                "para videovigilancia 24/7.",
            items = listOf(
                PackItem("DH-HDD-2TB", "Disco duro 2TB WD Purple", 2199, 1)
            ),
            preConfig = PreConfig("rtsp://{ip}:554/stream1", 8899, "admin"),
            features = listOf(
                "WD Purple optimizado para CCTV",
                "Tecnología AllFrame para 64 cámaras",
                "Garantía 3 años",
                "Cache 64MB",
                "SATA III 6Gb/s"
            ),
            compatibleTiers = listOf(
                ProfileTier.FREE, ProfileTier.HOGAR,
                ProfileTier.NEGOCIO, ProfileTier.ENTERPRISE
            ),
            stockStatus = StockStatus.IN_STOCK
        )
    )
}
