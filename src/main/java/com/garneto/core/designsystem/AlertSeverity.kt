package com.garneto.core.designsystem

/** Severity of an alert, most severe first. */
enum class AlertSeverity { URGENT, WARNING, INFO }
