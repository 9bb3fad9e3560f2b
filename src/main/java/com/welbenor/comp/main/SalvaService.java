/*
 * Empty subclass of SalvaServiceBase; all behaviour is inherited.
 */
package com.welbenor.comp.main;

import funu.SalvaServiceBase;

public class SalvaService extends SalvaServiceBase {}
