package com.garneto.app;

public final class R {
  private R() {}

  public static final class drawable {
    public static int bull_logo=0x7f080059;

    public static int ic_launcher_background=0x7f0800b4;

    public static int ic_launcher_foreground=0x7f0800b5;

    public static int ic_notification=0x7f0800ba;

    public static int splash_logo=0x7f0800d8;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0e0000;

    public static int ic_launcher_round=0x7f0e0001;

    private mipmap() {}
  }

  public static final class style {
    public static int Theme_GarneTo=0x7f120123;

    private style() {}
  }

  public static final class xml {
    public static int data_extraction_rules=0x7f140000;

    public static int file_paths=0x7f140001;

    public static int network_security_config=0x7f140002;

    private xml() {}
  }
}
