package com.daldaro.aspectlibrary;

public final class R {
}
