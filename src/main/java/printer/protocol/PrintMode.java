package printer.protocol;

/**
 * <summary>
 * 打印内容的模式
 * </summary>
 */
public enum PrintMode{
        /**
         * 正常模式，打印完整的图片数据
         */
        Normal,
        /**
         * 增量模式，仅打印与原有图片变化的数据
         */
        Change
}
