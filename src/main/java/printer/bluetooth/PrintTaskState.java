package printer.bluetooth;

// <summary>
/// 打印任务状态
/// </summary>
public enum PrintTaskState
{
    /// <summary>
    /// 已经在队列中，等待中
    /// </summary>
    Waiting,
    /// <summary>
    /// 已经开始正在打印
    /// </summary>
    Printing,

    /// <summary>
    /// 已经打印完成
    /// </summary>
    Completed,
    /// <summary>
    /// 打印失败
    /// </summary>
    Fault,

    /// <summary>
    /// 打印被取消
    /// </summary>
     Canceled
}
