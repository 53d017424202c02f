/*
 * Turns a print job's task state and error code into a new PrintStatus of flags plus a printed
 * count. Only the Fault state reads the error: each listed error sets one flag, a null error sets
 * the unknown-error flag, and an unlisted error sets none. Other states set no error flag, and the
 * printed count is copied in every case.
 */
package app.printer.core;

import app.printer.core.status.PrintStatus;
import printer.api.PrintJob;
import printer.bluetooth.PrintError;
import printer.bluetooth.PrintTaskState;

public class PrintStatusMapper {
    /**
     * Builds and returns a new PrintStatus on each call, so callers never share one object; the
     * job must not be null, since its state is read first.
     */
    public PrintStatus GetPrintStatus(PrintJob job) {
        PrintTaskState state = job.getPrintTaskState();
        PrintStatus printStatus = new PrintStatus();
        // printType is fixed at 0 whatever the job reports.
        printStatus.printType = 0;
        if (state == PrintTaskState.Fault) {
            PrintError error = job.getError();
            if (error != null) {
                switch(error) {
                    case LidOpened: //盖子打开
                        printStatus.isUpperCoverOpen = true;
                        break;
                    // isPaper is raised when paper runs out, so true here marks the no-paper case.
                    case PaperRunOut: //没纸
                        printStatus.isPaper = true;
                        break;
                    case CutFailed://切纸处理异常
                        printStatus.isCutterError = true;
                        break;
                    case TIMEOUT: //故障检测超时
                        printStatus.isTimeout = true;
                        break;
                    case BatteryLowLevel://电池电量过低
                        printStatus.isLowBattery = true;
                        break;
                    case BatteryOverHigh://电池温度过高。
                        printStatus.isBatteryHighTemperature = true;
                        break;
                    case BatteryOverLow://电池温度过低。
                        printStatus.isBatteryLowTemperature = true;
                        break;
                    // Both paper-recognition errors, this one and PaperUnDetected below, set the
                    // same isNotDetected flag, so a reader of the status cannot tell them apart.
                    case PaperUnidentified://无法识别打印纸的类型。
                        printStatus.isNotDetected = true;
                        break;
                    case PaperUnDetected://无法识别出打印纸
                        printStatus.isNotDetected = true;
                        break;
                    case PrintTaskAborted://打印任务被中止。
                        printStatus.isSuspend = true;
                        break;
                    case LableHeightExceed: //标签长度超出
                        printStatus.lableHeightExceed = true;
                        break;
                    case GapUnDetected://检查不到间隙
                        printStatus.isNoGapDetected = true;
                        break;
                    case HoleUnDetected://检查不到穿孔
                        printStatus.isHoleUnDetected = true;
                        break;
                    case BlackMarkUnDetected://检查不到黑标
                        printStatus.isBlackMarkUnDetected = true;
                        break;
                    case PrintHeadOverHeat ://打印头过热
                        printStatus.isPrintHeadOverheating = true;
                        break;
                    case Unknown://未知错误
                        printStatus.isUnknownError = true;
                        break;
                    // An error with no case here leaves every flag unset, unlike a null error,
                    // which is reported as unknown.
                    default:
                        break;
                }
            }else{
                //未知错误
                printStatus.isUnknownError = true;
            }
        }
        // Copied whether or not the job faulted.
        printStatus.currentPrintingNumber = job.getPrintedCount();
        return printStatus;
    }
}
